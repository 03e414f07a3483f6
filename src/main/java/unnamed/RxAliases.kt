package unnamed

/** 事件总线的其他名字：都是 RxBus */
typealias EventBus = RxBus
typealias EventBusUtils = RxBus
