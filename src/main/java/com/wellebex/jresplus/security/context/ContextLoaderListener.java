/*
 * Servlet listener that calls EncryptStarter.start() once when the web application's context is
 * initialized, and does nothing on shutdown.
 */
package com.wellebex.jresplus.security.context;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 *
 * <p>
 *功能描述：Title: Listener方式加程序启动加密功能
 * Description: 使用Listener方式在项目启动时启动加密功能
 * </p>
 */
public class ContextLoaderListener implements ServletContextListener {
    @Override
    public void contextDestroyed(ServletContextEvent sce) {

    }

    @Override
    public void contextInitialized(ServletContextEvent sce) {
        // The container calls this before any servlet or filter is initialized, so this setup is
        // in place before the first request.
        EncryptStarter.start();
    }
}
