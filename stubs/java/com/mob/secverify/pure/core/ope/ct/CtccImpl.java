package com.mob.secverify.pure.core.ope.ct;

import com.mob.secverify.pure.core.ope.OperatorImpl;

import java.util.HashMap;

/** Stand-in for the China Telecom operator of SecVerify's no-UI API (see {@link OperatorImpl}). */
public class CtccImpl extends OperatorImpl {

    public CtccImpl(HashMap<String, Object> config) {
        super(config);
    }
}
