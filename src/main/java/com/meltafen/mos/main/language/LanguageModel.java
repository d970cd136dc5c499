/*
 * Model role for the language screen, with no state or behavior.
 */
package com.meltafen.mos.main.language;

public class LanguageModel implements LanguageContract.Model{


    public LanguageModel() {
    }
}
