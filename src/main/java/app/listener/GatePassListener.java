package app.listener;

/**
 * Implemented by the gate pass list screens that hand themselves to their adapters.
 */
public interface GatePassListener {
}
