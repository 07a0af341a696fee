/*
 * Holds front-end page locations as interface constants, which are implicitly public static final.
 * Most are relative paths with no scheme or host, unlike the absolute calendar and Q&A URLs. Plain
 * literals are compile-time constants; the values built from ProductUtils, ChannelUtils and
 * Utils.getApp are computed once, when the interface is first initialized.
 */
package unnamed;

import com.blankj.utilcode.util.Utils;
import com.obraren.tool.bucket.ProductUtils;

import java.util.Locale;

/**
 * 前端地址
 */
public interface FrontendUrls {

    String commonFun10Path = "huyi_frontend_service/common?funid=10&appid=1";

    String commonFun50Path = "huyi_frontend_service/common?funid=50&appid=1";

    String commonFun20Path = "huyi_frontend_service/common?funid=20&appid=1";

    String commonFun54Path = "huyi_frontend_service/common?funid=54&appid=1";

    String commonFun46TypeTabPath = "huyi_frontend_service/common?funid=46&appid=1&type=2&tab=1";

    String commonFun11Path = "huyi_frontend_service/common?funid=11&appid=1";

    // 幸运星市场首页
    String luckyStarMarketIndexPath = "huyi_frontend_service/files/html/lucky_star_market/index.html?scene=CheckScene&prdid=18503";

    /**
     * Ends with an empty topicId parameter, so callers append the topic id directly to this
     * string.
     */
    String commonFun130TopicPath = "huyi_frontend_service/common?funid=130&appid=1&ifJnStep=1&topicId=";

    String commonFun7Path = "huyi_frontend_service/common?funid=7&appid=1";

    //退出弹窗
    String commonFun44ExitDialogPath = "huyi_frontend_service/common?funid=44&appid=1&sa_page_enter=%E9%80%80%E5%87%BA%E5%BC%B9%E7%AA%97";

    /**
     * Same type and tab parameters as commonFun46TypeTabPath, but with funid 95 and an extra
     * back=1.
     */
    String commonFun95BackPath = "huyi_frontend_service/common?funid=95&appid=1&type=2&tab=1&back=1";

    /**
     * Holds exactly the same string as commonFun50Path.
     */
    String commonFun50AltPath = "huyi_frontend_service/common?funid=50&appid=1";

    String commonFun51Path = "huyi_frontend_service/common?funid=51&appid=1";

    /**
     * Ends with type=, so the caller appends the type value.
     */
    String commonFun135TypePath = "huyi_frontend_service/common?funid=135&appid=1&type=";

    //万年历
    String calendarIndexUrl = "https://calendar.example/question-frontend/calendar/index";

    String commonFun6Path = "huyi_frontend_service/common?funid=6&appid=1";

    //关于我们
    String aboutUsPagePath = "/main/AboutusPage";

    String commonFun134Path = "huyi_frontend_service/common?funid=134&appid=1";

    String commonFun131Path = "huyi_frontend_service/common?funid=131&appid=1";

    String commonFun73Path = "huyi_frontend_service/common?funid=73&appid=1";

    /**
     * The product id is read once, at interface initialization, so later changes in ProductUtils
     * do not update this or the other computed URLs.
     */
    String commonFun30ProductPath = "huyi_frontend_service/common?funid=30&appid=1&prdid=" + ProductUtils.getInstance().getProductId() + "&type=3";

    String commonFun59ProductPath = "huyi_frontend_service/common?funid=59&appid=1&prdid=" + ProductUtils.getInstance().getProductId();

    //Q&A用户协议
    String qaAgreementUrl = String.format(Locale.CHINA, "https://commerce.portal.example/scenead-frontend/qa/agreement?prdid=%s&channel=%s", ProductUtils.getInstance().getProductId(), ChannelUtils.getChannel(Utils.getApp()));

    //Q&A隐私政策
    String qaPolicyUrl = String.format(Locale.CHINA, "https://commerce.portal.example/scenead-frontend/qa/policy?prdid=%s&channel=%s", ProductUtils.getInstance().getProductId(), ChannelUtils.getChannel(Utils.getApp()));
}
