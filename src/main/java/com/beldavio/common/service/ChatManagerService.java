/*
 * Provider interface with a single operation that clears unread chat state.
 */
package com.beldavio.common.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Description ChatManagerService
 * <p>
 */
public interface ChatManagerService extends IProvider {

    void clearUnread();
}
