package cz.dalrodor.android.app.certmon.bus;

/**
 * Event without payload
 */
public class DummyEvent {
}
