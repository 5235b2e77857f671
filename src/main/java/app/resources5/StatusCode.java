/*
 * Wraps a fixed set of HTTP status codes as enum constants, each keeping its numeric code,
 * readable through the field or getCode.
 */
package app.resources5;

public enum StatusCode {
    CODE_200(200),
    CODE_202(202),
    CODE_204(204),
    CODE_399(399),
    CODE_400(400),
    CODE_401(401),
    CODE_403(403),
    CODE_404(404),
    CODE_409(409),
    CODE_500(500),
    CODE_503(503),
    CODE_599(599);

    public final int code;

    StatusCode(int code) {
        this.code = code;
    }

    /**
     * Returns a newly built array in declaration order on each call.
     */
    public static final StatusCode[] allCodes() {
        return new StatusCode[]{CODE_200, CODE_202, CODE_204, CODE_399, CODE_400, CODE_401, CODE_403, CODE_404, CODE_409, CODE_500, CODE_503, CODE_599};
    }

    public final int getCode() {
        return this.code;
    }
}
