package com.dalsaren.loveaz.service;

import cn.jpush.android.service.JCommonService;

/**
 * 自定义的JPushService，继承自JCommonService
 */
public class JPushService extends JCommonService {
}
