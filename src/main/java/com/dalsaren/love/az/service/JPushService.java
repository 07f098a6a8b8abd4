package com.dalsaren.love.az.service;

import cn.jpush.android.service.JCommonService;

/**
 * 极光Service
 */
public class JPushService extends JCommonService {
}
