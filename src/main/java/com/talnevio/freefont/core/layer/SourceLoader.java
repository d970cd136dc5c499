package com.talnevio.freefont.core.layer;

/**
 * Loads a named source (image, bitmap or font); null when there is none.
 */
public interface SourceLoader<T> {
    T loadByName(String name);
}
