package com.brarofen.usercenter.diamond

/** DiamondsType1Activity collects through DiamondsType1FlowCollector under this name. */
internal fun DiamondsEventCollector(activity: DiamondsType1Activity) = DiamondsType1FlowCollector<Any>(activity)

/** The limit pop's buttons on DiamondsType1Activity. */
internal typealias DiamondsType1RechargeLimitSureBack = PopSureBack
