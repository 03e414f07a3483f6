/*
 * Calls SearchViewModel.getHospitalList directly and records each list its hospital LiveData emits
 * as one page of names. It checks that two pages of size 2 for the same keyword come back in the
 * server's order.
 */
package com.beldavio.login.viewmodel;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.beldavio.common.entity.HospitalEntity;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import unnamed.HttpClient;
import unnamed.HttpLayerTest;

/** The tree's search view model gets the replacement's hospitals, a page at a time (GET with params). */
@RunWith(RobolectricTestRunner.class)
public class SearchViewModelTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start(0);
        System.setProperty(HttpClient.BASE_URL_PROPERTY, server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        MMKV.defaultMMKV().encode("Authorization", (String) null);
        HttpClient.init(app);
        // An outside host is set here, yet the test expects the local server's data. So requests
        // must follow the system property set above, not this value.
        HttpClient.getInstance().setBaseUrl("https://api.server.example/");
    }

    @After
    public void tearDown() {
        System.clearProperty(HttpClient.BASE_URL_PROPERTY);
        server.stop();
    }

    @Test
    public void hospitalSearchPagesThroughTheServersMatches() throws Exception {
        MMKV.defaultMMKV().encode("Authorization", HttpLayerTest.logIn(server, "13800000001"));
        // as ModifyPhoneCodeActivity leaves it after a phone change: the stored token still goes
        HttpClient.getInstance().getCommonHeaders().put("Authorization", "");
        SearchViewModel viewModel = new SearchViewModel();
        List<List<String>> pages = new ArrayList<>();
        // observeForever needs no lifecycle owner. Each emission becomes one entry in pages, so
        // pages.size() counts completed requests.
        viewModel.getHospitalListInfo().observeForever(records -> {
            List<String> names = new ArrayList<>();
            for (HospitalEntity.RecordsBean r : records) names.add(r.getHospitalName());
            pages.add(names);
        });

        // Page 2 is requested only after page 1 has arrived, which keeps the order of entries in
        // pages the same as the page numbers.
        viewModel.getHospitalList(1, 2, "人民医院");
        HttpLayerTest.await(() -> pages.size() == 1);
        viewModel.getHospitalList(2, 2, "人民医院");
        HttpLayerTest.await(() -> pages.size() == 2);

        assertEquals(List.of("第一人民医院", "第二人民医院"), pages.get(0));
        assertEquals(List.of("省人民医院", "区人民医院"), pages.get(1));
    }
}
