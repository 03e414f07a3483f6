package com.beldavio.common.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import unnamed.CaSignCallBack;
import unnamed.CaVerifyCallBack;

/**
 * Description CaService
 * <p>
 */
public interface CaService extends IProvider {
    //调用CA第三方 签名
    void startCaSign(Context context, String data, CaSignCallBack callBack);

    //调用CA 验签
    void startCaVerify(Context mContext, CaVerifyCallBack callBack);
}
