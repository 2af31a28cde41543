package com.mob.secverify.pure.core.ope.cm;

import com.mob.secverify.pure.core.ope.OperatorImpl;

import java.util.HashMap;

/** Stand-in for the China Mobile operator of SecVerify's no-UI API (see {@link OperatorImpl}). */
public class CmccImpl extends OperatorImpl {

    public CmccImpl(HashMap<String, Object> config) {
        super(config);
    }
}
