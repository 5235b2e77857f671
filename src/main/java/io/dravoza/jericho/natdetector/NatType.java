package io.dravoza.jericho.natdetector;

/**
 * The NAT mapping that the native detector reports.
 */
public enum NatType {
    UNKNOWN
}
