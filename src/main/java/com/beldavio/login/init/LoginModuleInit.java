/*
 * Registers the login module with all four initializer stages but does no work in any of them:
 * each hook ignores the application it is given and returns false.
 */
package com.beldavio.login.init;

import com.beldavio.base.base.BaseApplication;

import unnamed.ModuleInitializer;

public class LoginModuleInit implements ModuleInitializer {
    @Override
    public boolean onInitAhead(BaseApplication application) {
        return false;
    }

    @Override
    public boolean onInitAfterAuthorization(BaseApplication application) {
        return false;
    }

    @Override
    public boolean onInitLow(BaseApplication application) {
        return false;
    }

    @Override
    public boolean signOut(BaseApplication application) {
        return false;
    }
}
