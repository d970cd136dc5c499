package com.talnevio.freefont.core.data;

import java.util.List;

/**
 * Values given to character positions in turn: position i takes datas[i % size].
 */
public class IndexParam<T> {
    public List<T> datas;

    public boolean available() {
        return datas != null && !datas.isEmpty();
    }

    public T getDataByIndex(int index) {
        return datas.get(index % datas.size());
    }
}
