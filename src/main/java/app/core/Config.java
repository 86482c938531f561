package app.core;

/** A configuration ApplicationSupplier hands on (Configs.DEFAULT). */
public final class Config {
}
