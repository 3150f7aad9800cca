package app.quic;

/**
 * 用于表示一个Request是QuicImage Request
 */
public final class QuicImageTag {
}
