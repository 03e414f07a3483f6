/*
 * Provider contract for doctor qualification: an asynchronous certification query, and a reaction
 * to an audit status code.
 */
package com.beldavio.mycommon.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import unnamed.CertificationCallback;

public interface QualificationsService extends IProvider {

    void queryCertificationInfo(CertificationCallback callback);

    void handleAuditStatus(int status);

}
