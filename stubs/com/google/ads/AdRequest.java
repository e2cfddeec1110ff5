// Заглушка AdMob SDK (com.google.ads): запрос рекламы без параметров.
package com.google.ads;

public class AdRequest {
}
