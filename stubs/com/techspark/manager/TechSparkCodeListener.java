// Stand-in for the TechSpark referral SDK's code listener (the install SDK's public face).
package com.techspark.manager;

public interface TechSparkCodeListener {
}
