// Stand-in for the MSA OAID library's id holder.
package com.bun.supplier;

public interface IdSupplier {
    String getOAID();
}
