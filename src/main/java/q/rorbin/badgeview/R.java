package q.rorbin.badgeview;

public final class R {

    private R() {
    }

    public final static class string {

        public static int app_name = 0x7f12022a;

        private string() {
        }
    }
}
