/*
 * Shows the doctor card and a line chart on the home tab. initData observes the view model's
 * doctor and chart LiveData and then calls loadData, which starts both requests; the retry button
 * and every HomePagerRefreshEvent from the event bus call loadData again. The bus subscription
 * made in initView is released in onDestroyView.
 */
package com.beldavio.home.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.event.HomePagerRefreshEvent
import com.beldavio.home.entity.response.HomeChartInfoEntity
import com.beldavio.home.viewmodel.HomeViewModel
import com.beldavio.mycommon.entity.response.StatisticDataDTO
import com.beldavio.mycommon.entity.response.doc.DoctorInfomationEntity
import com.bumptech.glide.Glide
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import io.reactivex.disposables.Disposable
import unnamed.AppEventBus
import unnamed.BaseLoadSirFragmentVM
import unnamed.LineChartHelper
import unnamed.R

/**
 * 首页：医生卡片与近7日统计折线图（数据来自 HomeViewModel，页面状态随其 pageStatus）
 */
@Route(path = "/home/HomeFragment")
class HomeFragment : BaseLoadSirFragmentVM<HomeViewModel>(R.layout.main_fragment_home) {

    /**
     * Fragment-scoped, so it outlives view recreation; getViewModel hands this same instance to
     * the base class.
     */
    private val homeViewModel by lazy { ViewModelProvider(this).get(HomeViewModel::class.java) }
    /**
     * Kept so onDestroyView can pass it to unSubscribeRxBus.
     */
    private var refreshSubscription: Disposable? = null

    override fun getViewModel(): HomeViewModel = homeViewModel

    override fun isDefaultShowLoading(): Boolean = true

    // 有标题时状态页只盖住内容区
    override fun getTitleResId(): Int = R.string.main_home

    override fun initView() {
        // 标签页没有返回
        titleView?.getBackView()?.visibility = View.GONE
        LineChartHelper.applyAxisStyle(requireView().findViewById(R.id.lineChart))
        // 推送说首页数据变了：重新取
        refreshSubscription = AppEventBus.getInstance().toObservable(HomePagerRefreshEvent::class.java)
            .subscribe { loadData() }
    }

    override fun initData() {
        // Tied to viewLifecycleOwner, so the handlers stop with the view and their requireView
        // calls always find one.
        homeViewModel.doctorInfoEntity.observe(viewLifecycleOwner) { showDoctorInfo(it) }
        homeViewModel.homeChartInfoEntity.observe(viewLifecycleOwner) { showChart(it) }
        loadData()
    }

    override fun onRetryBtnClick() {
        loadData()
    }

    private fun loadData() {
        homeViewModel.getDoctorInfo()
        homeViewModel.getChartData()
    }

    private fun showDoctorInfo(entity: DoctorInfomationEntity?) {
        // A null entity leaves the card unchanged.
        entity ?: return
        entity.saveInfo()
        val view = requireView()
        view.findViewById<TextView>(R.id.tvDoctorName).text = entity.doctorName
        view.findViewById<TextView>(R.id.tvProfessional).text = entity.professionalName
        // Nulls are dropped: hospital "City" with a null department shows "City"; both null show
        // an empty line.
        view.findViewById<TextView>(R.id.tvHospital).text = listOfNotNull(entity.hospitalName, entity.deptName).joinToString(" ")
        // A missing count is formatted as "0".
        view.findViewById<TextView>(R.id.tvPatientNum).text = getString(R.string.main_home_patient_num, entity.patientNum ?: "0")
        view.findViewById<TextView>(R.id.tvBuyNum).text = getString(R.string.main_home_buy_num, entity.buyNum ?: "0")
        Glide.with(this).load(entity.avatar).placeholder(R.drawable.common_pic_head)
            .into(view.findViewById<ImageView>(R.id.ivAvatar)!!)
        // 首页打开即表示医生已就绪
        if (!entity.isReady) {
            // Skipped once isReady is true, so a ready doctor causes no extra request.
            homeViewModel.updateDoctorOrPtcExamineIsReady()
        }
    }

    private fun showChart(entity: HomeChartInfoEntity?) {
        val points = entity?.lineChartStatisticsVOS ?: emptyList()
        // X is the point's index, not its date: three points plot at x = 0, 1, 2 with y taken from
        // num.
        val values = points.mapIndexed { index, point -> Entry(index.toFloat(), point.num.toFloat()) }
        // Index-aligned with values, so dates[i] belongs to the point at x = i.
        val dates = points.map { point -> StatisticDataDTO().also { it.finishDate = point.date } }
        LineChartHelper.bindChartData(requireView().findViewById<LineChart>(R.id.lineChart), values, dates)
    }

    override fun onDestroyView() {
        unSubscribeRxBus(refreshSubscription)
        super.onDestroyView()
    }
}
