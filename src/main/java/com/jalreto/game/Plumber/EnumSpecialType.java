/*
 * Special piece kinds, either bonuses or penalties.
 */
package com.jalreto.game.Plumber;

public enum EnumSpecialType {MALUS_LOCK, BONUS_X2, BONUS_X4, MALUS_BLOCK, BONUS_EMPTY}
