package com.jalreto.game.Plumber;

/**
 * Liste les modes de jeu disponibles.
 *
 */
public enum EnumGameMode {
	/** Mode Challenge. */
	CHALLENGE,
	/** Mode Arcade. */
	ARCADE
}
