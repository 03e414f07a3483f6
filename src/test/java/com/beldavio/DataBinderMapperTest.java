/*
 * Checks the login module's generated data-binding mapper, which must list ten dependencies. It
 * then checks that a merged mapper of the login and patient modules falls back to defaults for
 * lookups that no table holds. BR id 0 is the _all name, unknown ids give null, unknown layout
 * tags give 0 and an unknown layout id gives no binding.
 */
package com.beldavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.MergedDataBinderMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {

    @Test
    public void mergedModuleMappersAnswerTheirTables() {
        DataBinderMapper login = new com.beldavio.login.DataBinderMapperImpl();
        assertEquals(10, login.collectDependencies().size());

        MergedDataBinderMapper merged = new MergedDataBinderMapper();
        merged.addMapper(login);
        merged.addMapper(new com.beldavio.patient.DataBinderMapperImpl());
        // BR id 0 is the _all id that data binding reserves in every module.
        assertEquals("_all", merged.convertBrIdToString(0));
        assertNull(merged.convertBrIdToString(1));
        // A layout tag that no merged table holds maps to 0, the data-binding value for no layout.
        assertEquals(0, merged.getLayoutId("layout/no_such_layout_0"));
        assertNull(merged.getDataBinder(null, new View(RuntimeEnvironment.getApplication()), 1));
    }
}
