/*
 * Registers a base URL for each domain key with RetrofitUrlManager and reads them back. Each
 * install method reflects over one host set object. It takes every field whose name contains
 * BASE_URL as a key and that field's value as its URL, lets configuredUrl substitute a URL from
 * system properties, and calls putDomain. fetchDomainUrl reads back what an install stored, so an
 * install has to run before it is used.
 */
package com.brarofen.commonnet

import me.jessyan.retrofiturlmanager.RetrofitUrlManager

/**
 *  Description :注册与获取域名
 */
object DomainManager {
    /**
     * The match is a substring, not a prefix: any field whose name contains it is taken. The
     * filter also drops the other fields, such as the INSTANCE field Kotlin gives each object.
     */
    private const val BASE_URL = "BASE_URL"

    /**
     * System property naming the base URL of one domain, e.g.
     * -Dcommonnet.domain.BASE_URL_PAPI=http://127.0.0.1:8080/ ; it wins over the installed set.
     */
    const val DOMAIN_URL_PROPERTY_PREFIX = "commonnet.domain."

    /**
     * System property naming one server for every domain: each domain KEY then gets
     * "<that URL>/KEY/", so the server sees which domain a call was for.
     */
    const val BASE_URL_PROPERTY = "commonnet.baseUrl"

    /**
     * The URL installed for a domain: the one the settings name, else the set's own.
     */
    @JvmStatic
    fun configuredUrl(key: String, url: String): String {
        // A non-blank per-domain property wins outright and is used as given after trimming, with
        // no slash added.
        System.getProperty(DOMAIN_URL_PROPERTY_PREFIX + key)?.takeIf { it.isNotBlank() }?.let {
            return it.trim()
        }
        System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() }?.let {
            return it.trim().trimEnd('/') + "/" + key + "/"
        }
        // With neither property set, or both blank, the set's own URL is kept.
        return url
    }


    /**
     * The property has no backing field, so the reflection below runs again on every read and
     * builds a fresh map each time.
     */
    private val domainToUrlMap: Map<String, String>
        /**
         * 获取域名对应的url集合
         */
        get() {
            val keyList = HostDomain::class.java.declaredFields
                .filter { field ->
                    field.name.contains(BASE_URL)
                }
                .map { field ->
                    field.name
                }
            // Reads each field's value off the object. A null value becomes an empty string, so no
            // entry is dropped and the list stays aligned with keyList. A field that reflection
            // cannot access makes get throw IllegalAccessException.
            val urlList = HostDomain::class.java.declaredFields
                .filter { field ->
                    field.name.contains(BASE_URL)
                }
                .mapNotNull { field ->
                    field.get(HostDomain)?.toString() ?: ""
                }
            if (keyList.size != urlList.size) {
                throw RuntimeException("please check api config !")
            }
            // Both lists come from the same declaredFields order, so zip pairs each name with its
            // own value, and toMap keeps one entry per name.
            return  keyList.zip(urlList).toMap()
        }

    /**
     * Same reflection as domainToUrlMap, applied to the test host set.
     */
    private val testDomainToUrlMap: Map<String, String>
        /**
         * 获取域名对应的url集合
         */
        get() {
            val keyList = TestHostDomain::class.java.declaredFields
                .filter { field ->
                    field.name.contains(BASE_URL)
                }
                .map { field ->
                    field.name
                }
            val urlList = TestHostDomain::class.java.declaredFields
                .filter { field ->
                    field.name.contains(BASE_URL)
                }
                .mapNotNull { field ->
                    field.get(TestHostDomain)?.toString() ?: ""
                }
            if (keyList.size != urlList.size) {
                throw RuntimeException("please check api config !")
            }
            return  keyList.zip(urlList).toMap()
        }

    /**
     * Same reflection as domainToUrlMap, applied to the pre-release host set.
     */
    private val preReleaseDomainToUrlMap: Map<String, String>
        /**
         * 获取域名对应的url集合
         */
        get() {
            val keyList = PreReleaseHostDomain::class.java.declaredFields
                .filter { field ->
                    field.name.contains(BASE_URL)
                }
                .map { field ->
                    field.name
                }
            val urlList = PreReleaseHostDomain::class.java.declaredFields
                .filter { field ->
                    field.name.contains(BASE_URL)
                }
                .mapNotNull { field ->
                    field.get(PreReleaseHostDomain)?.toString() ?: ""
                }
            if (keyList.size != urlList.size) {
                throw RuntimeException("please check api config !")
            }
            return  keyList.zip(urlList).toMap()
        }

    /**
     * Same reflection, applied to the third game test set; only this getter declares the
     * IllegalAccessException that Field.get can raise.
     */
    private val gameTest3DomainToUrlMap: Map<String, String>
        /**
         * 获取域名对应的url集合
         */
        @Throws(IllegalAccessException::class)
        get() {
            val keyList = GameTest3HostDomain::class.java.declaredFields
                .filter { field ->
                    field.name.contains(BASE_URL)
                }
                .map { field ->
                    field.name
                }
            val urlList = GameTest3HostDomain::class.java.declaredFields
                .filter { field ->
                    field.name.contains(BASE_URL)
                }
                .mapNotNull { field ->
                    field.get(GameTest3HostDomain)?.toString() ?: ""
                }
            if (keyList.size != urlList.size) {
                throw RuntimeException("please check api config !")
            }
            return  keyList.zip(urlList).toMap()
        }

    @JvmStatic
    fun installProductDomain() {
        // Each key goes through configuredUrl, so system properties override the product URLs as
        // well.
        domainToUrlMap.forEach { (key, value) ->
            RetrofitUrlManager.getInstance().putDomain(key, configuredUrl(key, value))
        }
    }

    @JvmStatic
    fun installTestDomain() {
        testDomainToUrlMap.forEach { (key, value) ->
            RetrofitUrlManager.getInstance().putDomain(key, configuredUrl(key, value))
        }
    }

    @JvmStatic
    fun installPreReleaseDomain() {
        preReleaseDomainToUrlMap.forEach { (key, value) ->
            RetrofitUrlManager.getInstance().putDomain(key, configuredUrl(key, value))
        }
    }

    @JvmStatic
    @Throws(IllegalAccessException::class)
    fun installGameTest3Domain() {
        gameTest3DomainToUrlMap.forEach { (key, value) ->
            RetrofitUrlManager.getInstance().putDomain(key, configuredUrl(key, value))
        }
    }
    /**
     * Returns the URL registered for the key as a string, converted from RetrofitUrlManager's
     * parsed form through java.net.URL; it only finds what an install put.
     */
    @JvmStatic
    fun fetchDomainUrl(domainStr: String): String {
       return RetrofitUrlManager.getInstance().fetchDomain(domainStr).toUrl().toString()
    }
}
