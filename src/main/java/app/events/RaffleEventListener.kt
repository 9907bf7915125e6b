package app.events

import app.raffle.signin.RaffleSignInViewModel

/** The sign-in screen's listener for raffle events; none is handled beyond the view model's own flows. */
class RaffleEventListener(val viewModel: RaffleSignInViewModel)
