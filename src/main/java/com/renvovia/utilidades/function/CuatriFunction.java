package com.renvovia.utilidades.function;

import java.io.IOException;

/**
 * A function of four arguments.
 */
@FunctionalInterface
public interface CuatriFunction<A, B, C, D, R> {

    R apply(A a, B b, C c, D d) throws IOException;
}
