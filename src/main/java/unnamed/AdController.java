package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 广告控制器接口
 */
interface AdController {
    
    /**
     * 加载广告
     */
    void loadAd();
    
    /**
     * 显示广告
     */
    void showAd();
    
    /**
     * 暂停广告
     */
    void pauseAd();
    
    /**
     * 恢复广告
     */
    void resumeAd();
    
    /**
     * 销毁广告
     */
    void destroyAd();
    
    /**
     * 释放广告资源
     */
    void releaseAd();
    
    /**
     * 设置静音状态
     * @param mute true 静音, false 不静音
     */
    void setMuted(boolean mute);
    
    /**
     * 绑定 Activity
     * @param activity 绑定的 Activity
     */
    void bindActivity(AppCompatActivity activity);
}
