// Stand-in for the OAID service's identifier supplier.
package com.bun.supplier;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
