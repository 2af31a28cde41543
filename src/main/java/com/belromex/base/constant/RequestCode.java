/*
 * Int constants, each named after its own value, so requestCode402 is 402; they are compile-time
 * constants, usable as switch case labels and inlined into callers, so changing one means
 * recompiling its users.
 */
package com.belromex.base.constant;

public interface RequestCode {
    int requestCode208 = 208;
    int requestCode210 = 210;
    int requestCode211 = 211;
    int requestCode212 = 212;
    int requestCode213 = 213;
    int requestCode214 = 214;
    int requestCode215 = 215;
    int requestCode216 = 216;
    int requestCode217 = 217;
    int requestCode218 = 218;
    int requestCode219 = 219;
    int requestCode220 = 220;
    int requestCode230 = 230;
    int requestCode231 = 231;
    int requestCode400 = 400;
    int requestCode401 = 401;
    int requestCode402 = 402;
    int requestCode403 = 403;
    int requestCode405 = 405;
    int requestCode406 = 406;
    int requestCode407 = 407;
    int requestCode408 = 408;
    int requestCode409 = 409;
    int requestCode410 = 410;
    int requestCode500 = 500;
    int requestCode502 = 502;
    /**
     * The 1xx and 2xx values continue here after the 4xx and 5xx ones; declaration order means
     * nothing, and because each name embeds its number, changing a value without renaming it would
     * make the name misleading.
     */
    int requestCode100 = 100;
    int requestCode101 = 101;
    int requestCode102 = 102;
    int requestCode105 = 105;
    int requestCode106 = 106;
    int requestCode107 = 107;
    int requestCode108 = 108;
    int requestCode109 = 109;
    int requestCode110 = 110;
    int requestCode111 = 111;
    int requestCode112 = 112;
    int requestCode113 = 113;
    int requestCode120 = 120;
    int requestCode121 = 121;
    int requestCode122 = 122;
    int requestCode130 = 130;
    int requestCode131 = 131;
    int requestCode141 = 141;
    int requestCode200 = 200;
    int requestCode201 = 201;
    int requestCode202 = 202;
    int requestCode203 = 203;
    int requestCode204 = 204;
    int requestCode205 = 205;
    int requestCode206 = 206;
    int requestCode207 = 207;

}
