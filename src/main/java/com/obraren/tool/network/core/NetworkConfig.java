/*
 * Network configuration type; its nested Builder declares nothing.
 */
package com.obraren.tool.network.core;

/**
 * 网络配置
 */
public class NetworkConfig {

    public static class Builder {
    }
}
