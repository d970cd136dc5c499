/*
 * An empty model that satisfies ConfigHintContract.Model, with no state or operations.
 */
package com.meltafen.mos.main.mine.config;

public class ConfigHintModel implements ConfigHintContract.Model {

}
