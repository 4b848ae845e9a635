// Stands in for the OSS DNS resolver library's event listener.
package com.estudio.oss_dns_resolver_v1.utils;

public interface KEventListener {
}
