package unnamed

/** The certificate picture grid's adapter, under the name the doctor's form imports. */
typealias PicProviderMultiAdapter = com.beldavio.common.adapter.PicProviderMultiAdapter
