package com.belromex.stubserver;

/** The stand-in backend (issue 3 writes it; this holds only its state so far). */
public final class StubServer {
    public final Store store = new Store();
}
