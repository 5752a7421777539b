/*
 * Registers each RN business page as a PageEntry holding a module name, a bundle asset and an
 * optional default screen, and exposes Java-callable open methods for those pages. Each open
 * method goes through launch, which turns the entry into an RNLaunchRequest with toLaunchRequest.
 * It then writes that request into an Intent for RNContainerActivity through RNLaunchHost and
 * starts the activity. The same entries can be embedded as fragments through RNPageEmbed, and
 * registeredPages backs lookup by module name.
 */
package com.brarofen.rn.launch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.brarofen.rn.activity.RNContainerActivity
import com.brarofen.rn.embed.RNHostFragment
import com.brarofen.rn.embed.RNPageEmbed
import com.brarofen.rn.launch.host.RNBundleMode
import com.brarofen.rn.launch.host.RNLaunchHost
import com.brarofen.rn.launch.host.RNLaunchRequest
import com.brarofen.rn.launch.host.RNRoute

/**
 * 统一 RN 业务页面注册表。
 *
 * 这里集中管理：
 * - 页面宿主入口（moduleName + bundle 名称）
 * - 默认子页面（defaultScreen）
 * - 默认 `open...()` 跳转方法（方法名尽量见名知意）
 */
object RNPages {

    /**
     * Describes one page; a null defaultScreen means launches of this page carry no route unless a
     * caller supplies a screen.
     */
    data class PageEntry(
        val id: String,
        val moduleName: String,
        val bundleAssetName: String,
        val defaultScreen: String? = null,
    ) {
        /**
         * 将页面配置转换成统一的 RN 打开请求；空白的 screen 视为不指定路由。
         */
        internal fun toLaunchRequest(
            screen: String? = defaultScreen,
            params: Bundle? = null,
            extras: Bundle? = null,
            activityFlags: Int = 0,
        ): RNLaunchRequest {
            // A blank screen such as "" or "  " becomes null, so no RNRoute is built and params
            // are not attached, since params travel only inside the route.
            val normalizedScreen = screen?.takeIf { it.isNotBlank() }
            return RNLaunchRequest(
                moduleName = moduleName,
                bundleMode = RNBundleMode.Asset(bundleAssetName),
                route = normalizedScreen?.let { RNRoute(screen = it, params = params) },
                extras = extras,
                activityFlags = activityFlags,
            )
        }
    }

    @JvmStatic
    val tournament = config(
        id = "tournament",
        module = "DDRNTournament",
        bundle = "tournament.android.bundle",
        screen = "Manage",
    )

    @JvmStatic
    val invisibleVisitor = config(
        id = "invisible_visitor",
        module = "DDRNInvisibleVisitor",
        bundle = "invisibleVisitor.bundle",
    )

    @JvmStatic
    val profileTags = config(
        id = "profile_tags",
        module = "DDRNProfileTags",
        bundle = "profile-tags.android.bundle",
        screen = "TagEdit",
    )

    @JvmStatic
    val accountHelp = config(
        id = "account_help",
        module = "DDRNAccountHelp",
        bundle = "accountHelp.android.bundle",
        screen = "Help",
    )

    @JvmStatic
    val visitor = config(
        id = "visitor",
        module = "DDRNVisitor",
        bundle = "visitor.android.bundle",
        screen = "Visitor",
    )

    @JvmStatic
    val bindBankCard = config(
        id = "bind_bank_card",
        module = "DDRNBindBankCard",
        bundle = "bindBankCard.android.bundle",
    )

    @JvmStatic
    val bankSelection = config(
        id = "bank_selection",
        module = "DDRNBankSelection",
        bundle = "bankSelection.android.bundle",
    )

    /**
     * findPageByModuleName searches only this list, so a new page needs both its val and an entry
     * here; when two module names match ignoring case, the earlier one in the list wins.
     */
    internal val registeredPages: List<PageEntry> = listOf(
        tournament,
        invisibleVisitor,
        profileTags,
        accountHelp,
        visitor,
        bindBankCard,
        bankSelection,
    )

    @JvmStatic
    fun openTournament(context: Context, uid: Int) {
        // uid is sent as a string, so uid 42 gives params {uid="42"} under the default Manage
        // route.
        launch(
            context = context,
            page = tournament,
            params = bundleOf("uid" to uid.toString()),
        )
    }

    @JvmStatic
    fun openInvisibleVisitor(context: Context) {
        launch(context, invisibleVisitor)
    }

    @JvmStatic
    fun openProfileTags(context: Context) {
        launch(context, profileTags)
    }

    @JvmStatic
    fun openAccountHelp(context: Context) {
        launch(context, accountHelp)
    }

    @JvmStatic
    fun openVisitor(context: Context) {
        launch(context, visitor)
    }

    @JvmStatic
    fun openBindBankCard(context: Context, tel: String) {
        launch(
            context = context,
            page = bindBankCard,
            params = bundleOf("tel" to tel),
        )
    }

    @JvmStatic
    fun openBankSelection(context: Context) {
        launch(context, bankSelection)
    }

    /**
     * 按 moduleName（忽略大小写）查找已注册的页面。
     */
    internal fun findPageByModuleName(moduleName: String): PageEntry? =
        registeredPages.firstOrNull { it.moduleName.equals(moduleName, ignoreCase = true) }

    @JvmStatic
    fun createHostFragment(page: PageEntry): RNHostFragment = RNPageEmbed.createHostFragment(page)

    /**
     * screen defaults to the page's defaultScreen, so callers pass one only to open a different
     * sub-page.
     */
    @JvmStatic
    fun createHostFragment(page: PageEntry, params: Bundle, screen: String? = page.defaultScreen): RNHostFragment =
        RNPageEmbed.createHostFragment(page, params, screen)

    private fun config(id: String, module: String, bundle: String, screen: String? = null): PageEntry {
        return PageEntry(
            id = id,
            moduleName = module,
            bundleAssetName = bundle,
            defaultScreen = screen,
        )
    }

    /**
     * Every open method uses this path. NEW_TASK is carried as activityFlags inside the request
     * and is not added to the intent here; Android needs that flag when context is not an
     * Activity.
     */
    private fun launch(
        context: Context,
        page: PageEntry,
        screen: String? = page.defaultScreen,
        params: Bundle? = null,
    ) {
        val intent = Intent(context, RNContainerActivity::class.java)
        RNLaunchHost.writeIntent(
            intent = intent,
            request = page.toLaunchRequest(
                screen = screen,
                params = params,
                activityFlags = Intent.FLAG_ACTIVITY_NEW_TASK,
            ),
        )
        // Unlike RNRouting.openRnContainer, exceptions from startActivity reach the caller.
        context.startActivity(intent)
    }
}
