// Stand-in for the OAID service's callback type.
package com.bun.supplier;

public interface IIdentifierListener {
    void OnSupport(boolean b, IdSupplier idSupplier);
}
