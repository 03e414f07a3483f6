package unnamed;

/**
 * Named by ILoginService.getUserInfo only; nothing in the app reads its fields yet.
 */
public class UserInfo {
}
