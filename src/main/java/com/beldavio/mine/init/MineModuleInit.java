/*
 * Implements the ModuleInit hooks for the mine module as no-ops: all four callbacks ignore the
 * application passed in and return false, at every init stage and on sign-out.
 */
package com.beldavio.mine.init;

import com.beldavio.base.base.BaseApplication;

import unnamed.ModuleInit;

public class MineModuleInit implements ModuleInit {

    @Override
    public boolean onInitAfterAuthorization(BaseApplication application) {
        return false;
    }

    @Override
    public boolean onInitAhead(BaseApplication application) {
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
