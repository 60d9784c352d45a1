package com.jalreto.game.Plumber;

import java.io.Serializable;

public final class ClassStars implements Serializable {

	private static final long serialVersionUID = 1L;

	private int stars = 0;

	/**
	 * Met à jour le nombre d'étoiles s'il est dépassé.
	 * 
	 * @param stars
	 *            Le nombre d'étoiles récemment obtenu
	 */
	public void addStars(int stars) {
		// Keeps only the best count, so the value never goes down.
		if (stars > this.stars)
			this.stars = stars;
	}

	public int getStars() {
		return stars;
	}
}
