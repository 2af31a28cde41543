package com.mob.secverify.pure.core.ope.cu;

import com.mob.secverify.pure.core.ope.OperatorImpl;

import java.util.HashMap;

/** Stand-in for the China Unicom operator of SecVerify's no-UI API (see {@link OperatorImpl}). */
public class CuccImpl extends OperatorImpl {

    public CuccImpl(HashMap<String, Object> config) {
        super(config);
    }
}
