package com.brarofen.usercenter.diamond

/** DiamondsType2Activity collects through DiamondsType2FlowCollector under this name. */
internal fun DiamondsEvenCollector(activity: DiamondsType2Activity) = DiamondsType2FlowCollector<Any>(activity)

/** The limit pop's buttons on DiamondsType2Activity. */
internal typealias DiamondsType2RechargeLimitSureBack = PopSureBack
