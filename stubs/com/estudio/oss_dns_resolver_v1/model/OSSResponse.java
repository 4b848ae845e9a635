// Stands in for the OSS DNS resolver library's OSS lookup response.
package com.estudio.oss_dns_resolver_v1.model;

public class OSSResponse {
}
