// Stand-in for an R8-renamed throw helper of the flutter_secure_storage plugin's ciphers package.
package com.it_nomads.fluttersecurestorage.ciphers;

public final class d_2 {
    public static void k(String message) {
        throw new IllegalStateException(message);
    }
}
