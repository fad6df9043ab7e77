package com.bririrex.game.model;

/**
 * An amount of RMB, held in fen.
 */
public class SGMoney {
	private final int fen;

	public SGMoney(int fen) {
		this.fen = fen;
	}

	public Integer valueOfRMBFen() {
		return fen;
	}

	public Double valueOfRMBYuan() {
		return fen / 100.0;
	}
}
