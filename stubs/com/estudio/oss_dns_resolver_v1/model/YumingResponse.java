// Stands in for the OSS DNS resolver library's domain-name lookup response.
package com.estudio.oss_dns_resolver_v1.model;

public class YumingResponse {
}
