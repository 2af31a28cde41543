/*
 * Reads the requestId intent extra into SendVoteActivity when ARouter injects it. If the extra is
 * absent, the field keeps its current value, which is 0 unless it was set earlier.
 */
package com.belromex.common.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SendVoteActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SendVoteActivity substitute = (SendVoteActivity) target;
        substitute.requestId = substitute.getIntent().getIntExtra("requestId", substitute.requestId);
    }
}
