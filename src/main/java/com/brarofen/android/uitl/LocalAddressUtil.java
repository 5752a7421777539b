/*
 * Walks the network interfaces in the order the system returns them, skipping interfaces that are
 * down or loopback. It returns the first IPv6 address that passes the address checks, with its
 * scope suffix removed. Any exception is printed and gives null.
 */
package com.brarofen.android.uitl;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * 本机地址查询
 */
public class LocalAddressUtil {

    /**
     * 本机第一个可用的公网 IPv6 地址（不含回环、链路本地、站点本地地址及 %网卡 后缀），没有时为 null
     */
    public static String getIpv6() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return null;
            }
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    // Loopback is checked again at address level. Link-local and site-local
                    // addresses are skipped.
                    if (address instanceof Inet6Address && !address.isLoopbackAddress()
                            && !address.isLinkLocalAddress() && !address.isSiteLocalAddress()) {
                        String host = address.getHostAddress();
                        if (host == null) {
                            continue;
                        }
                        // getHostAddress can end in a scope such as %wlan0, and everything from
                        // '%' on is cut off.
                        int scope = host.indexOf('%');
                        // The method returns at the first match, so later addresses and interfaces
                        // are never checked.
                        return scope < 0 ? host : host.substring(0, scope);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
