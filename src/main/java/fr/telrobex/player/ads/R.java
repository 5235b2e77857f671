package fr.telrobex.player.ads;

public final class R {
	private R() {
	}
}
